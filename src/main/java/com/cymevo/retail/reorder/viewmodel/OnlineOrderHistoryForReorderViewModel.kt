/*
 * Pages through a user's online orders from DataProvider and publishes them through LiveData, with
 * one flow for the reorder history and one for a notification list. Both flows fetch a chain logo
 * for each distinct store in parallel and write it onto the orders before posting. For the reorder
 * history, the flat orders become one list with a month header row before each run of orders from
 * the same month; later pages are appended with a header at the join only when the month changes.
 * The paging state is the OrderHistoyInfo held in _orderHistoryLiveData plus lastPage, which both
 * loaders read, and resetState clears it. _refreshPageEvent carries true when a first page starts
 * loading and false when loading ends.
 */
package com.cymevo.retail.reorder.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cymevo.retail.architecture.BaseViewModel2
import com.cymevo.retail.model.OrderHistoyInfo
import com.cymevo.retail.model.Place
import com.cymevo.retail.model.response.OnlineShoppingOrderResponse
import com.cymevo.retail.model.response.RepeatOnlineShoppingOrder
import com.cymevo.retail.model.response.Verticals
import com.cymevo.retail.network.DataProvider
import com.cymevo.retail.network.Result
import com.cymevo.retail.utils.SingleLiveEvent
import com.cymevo.retail.utils.checkResultSusp
import com.cymevo.retail.utils.getMonthYearDate
import com.cymevo.retail.utils.getSafeErrorMessage
import com.cymevo.retail.utils.ifResultSuccess
import com.cymevo.retail.utils.isNewMonth
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class OnlineOrderHistoryForReorderViewModel : BaseViewModel2() {

    private val _orderHistoryLiveData = MutableLiveData<OrderHistoyInfo?>()
    private val _orderHistoryNotificationLiveData = MutableLiveData<OrderHistoyInfo?>()

    private val _totalCount = MutableLiveData<Int?>(null)
    val totalCount = _totalCount as LiveData<Int?>

    /**
     * Exposes only the accumulated raw orders of the notification flow, with no header rows.
     */
    val orderHistoryNotificationLiveData = _orderHistoryNotificationLiveData
        .map { it?.orders }

    private val _orderHistoryWithHeaders = MutableLiveData<List<RepeatOnlineShoppingOrder>?>()

    val orderHistoryLiveData = _orderHistoryWithHeaders as LiveData<List<RepeatOnlineShoppingOrder>?>

    /**
     * Set directly on the calling thread at load start, and posted or set on Main when a load
     * finishes, fails or is skipped.
     */
    val _refreshPageEvent = SingleLiveEvent<Boolean>()
    val refreshPageEvent = _refreshPageEvent as LiveData<Boolean>

    var selectedVertical: Verticals? = null
    var place: Place? = null

    /**
     * The Boolean is a "may fetch" flag: getVerticals returns early only when a value exists and
     * the flag is false.
     */
    private val _verticals = MutableLiveData<Pair<List<Verticals>, Boolean>?>()
    val verticals = _verticals as LiveData<Pair<List<Verticals>, Boolean>>

    /**
     * Timestamps have a literal T and Z with milliseconds; LocalDate.parse keeps only the date
     * part.
     */
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Builds a header label from paymentDate, or placementDate when payment is null;
     * LocalDate.parse needs a non-null string, so at least one must be set.
     */
    private fun getLocalDateTime(
        it: OnlineShoppingOrderResponse
    ) = getMonthYearDate(
        formatter.let { format: DateTimeFormatter ->
            LocalDate.parse(
                it.paymentDate ?: it.placementDate,
                format
            )
        }
    )

    /**
     * Returns the raw timestamp string for comparison; header rows have no order, so this yields
     * null for them.
     */
    private fun getOrderTime(
        list: MutableList<RepeatOnlineShoppingOrder>,
        i: Int
    ) = list[i].order?.paymentDate ?: list[i].order?.placementDate

    /**
     * Builds a headed list from a first page; for orders dated March, March, February the result
     * is [H(Mar), Mar, Mar, H(Feb), Feb].
     */
    internal fun transformOrders(
        list: List<OnlineShoppingOrderResponse>
    ): MutableList<RepeatOnlineShoppingOrder> {
        val list = list
            .map(::RepeatOnlineShoppingOrder)
            .toMutableList()
        // On an empty page nothing is added, and insertHeaders then does nothing because size - 1
        // is -1.
        if (list.isNotEmpty()) {
            list.add(
                0,
                RepeatOnlineShoppingOrder(
                    order = null, isHeader = true,
                    date = getLocalDateTime(list[0].order!!)
                )
            )
        }

        // Scanning starts at 1 so the leading header, which has no timestamp, is never compared.
        insertHeaders(1, list)

        return list
    }

    /**
     * Compares each pair of neighbouring rows from firstIndex and inserts a header before the
     * second row whenever isNewMonth reports a change; the loop bound is re-read, so it covers
     * rows added during the scan.
     */
    private fun insertHeaders(
        firstIndex: Int,
        list: MutableList<RepeatOnlineShoppingOrder>
    ) {
        var i = firstIndex
        while (i < list.size - 1) {
            if (isNewMonth(getOrderTime(list, i), getOrderTime(list, i + 1))) {
                // With rows A, B in different months, the list becomes A, H, B; the extra i++ plus
                // the one below move i onto B, so the next comparison is B against its successor.
                list[i + 1].order?.let { order ->
                    list.add(
                        i + 1,
                        RepeatOnlineShoppingOrder(
                            order = null, isHeader = true,
                            date = getLocalDateTime(order)
                        )
                    )
                    // skip the header that was just inserted
                    i++
                }
            }
            i++
        }
    }

    /**
     * Builds the rows for a later page, to be appended to the list already shown rather than
     * replacing it.
     */
    internal fun addTransformedOrders(
        list: List<OnlineShoppingOrderResponse>
    ): MutableList<RepeatOnlineShoppingOrder> {
        val list = list
            .map(::RepeatOnlineShoppingOrder)
            .toMutableList()

        // Compares the last row already shown with the first new order; with no shown list, no
        // leading header is added and scanning starts at 0.
        val index = when (val lastItem = _orderHistoryWithHeaders.value?.lastOrNull()) {
            null -> 0
            else -> if (isNewMonth(
                lastItem.order?.paymentDate ?: lastItem.order?.placementDate,
                getOrderTime(list, 0)
            )) {
                // E.g. the shown list ends with a March order and the page starts in February: a
                // February header is prepended and scanning starts at 1, past it.
                list[0].order?.let { order ->
                    list.add(
                        0,
                        RepeatOnlineShoppingOrder(
                            order = null, isHeader = true,
                            date = getLocalDateTime(order)
                        )
                    )
                    1
                } ?: 0
            } else 0
        }

        insertHeaders(index, list)

        return list
    }

    /**
     * Page number that came back empty, marking the end of the data; -1 means no end has been seen
     * yet.
     */
    private var lastPage = -1

    /**
     * Both loaders read their page counter from here, falling back to a fresh OrderHistoyInfo
     * before anything has been posted.
     */
    private val safeOrderHistoryInfoValue get() =
        _orderHistoryLiveData.value ?: OrderHistoyInfo()

    /**
     * The mapper always receives the _orderHistoryLiveData value, or a fresh instance, whichever
     * liveData is the target; postValue lets this run off the main thread.
     */
    private fun postItselfMapped(
        liveData: MutableLiveData<OrderHistoyInfo?>,
        mapper: (OrderHistoyInfo) -> OrderHistoyInfo
    ) {
        liveData.postValue(mapper(safeOrderHistoryInfoValue))
    }

    /**
     * Sets _refreshPageEvent.value synchronously, so it must be called on the main thread.
     */
    fun loadOrderHistory(long: BigDecimal, lat: BigDecimal, vertical: Int) {
        if (safeOrderHistoryInfoValue.page == 0) {
            _refreshPageEvent.value = true
        }
        val lastPage = lastPage
        val page = safeOrderHistoryInfoValue.page
        // Once a page has come back empty, later calls for that same page return without a
        // request.
        if (lastPage == page) {
            _refreshPageEvent.value = false
            return
        }

        launch {
            val result = DataProvider.getReorderHistoryOrders(
                safeOrderHistoryInfoValue.page,
                long,
                lat,
                vertical
            )
            if (result is Result.Success) {
                val list = result.data.data
                    .toMutableList()

                // An empty page records the end; if nothing was loaded before, an empty headed
                // list and page 0 are posted so the screen can show an empty state.
                if (list.isEmpty()) {
                    if (orderHistoryLiveData.value == null)
                        _refreshPageEvent.postValue(false)
                    this@OnlineOrderHistoryForReorderViewModel.lastPage =
                        safeOrderHistoryInfoValue.page
                    if (_orderHistoryLiveData.value == null)
                        postItselfMapped(_orderHistoryLiveData) { orderInfo ->
                            _orderHistoryWithHeaders.postValue(mutableListOf())
                            orderInfo.page = 0
                            orderInfo.orders = mutableListOf()
                            orderInfo
                        }
                } else {
                    // Store ids are de-duplicated so each logo is requested once; every request
                    // runs as its own async child.
                    val storeIds = list.mapNotNull { it.store?.id }.distinct()
                    val job = launch {
                        val deferros = storeIds.map { storeId ->
                            storeId to async {
                                DataProvider.getChainLogo(storeId)
                            }
                        }
                        deferros.forEach {
                            // Failed logo results are skipped, leaving those stores' logoUrl
                            // unchanged.
                            it.second.await().ifResultSuccess { chainInfo ->
                                list.forEach { order ->
                                    order.store?.also { storeData ->
                                        if (storeData.id == it.first) {
                                            storeData.logoUrl = chainInfo.logoUrl
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Waits for all logo requests, so the orders carry their logos before they are
                    // posted.
                    job.join()

                    if (orderHistoryLiveData.value == null)
                        _refreshPageEvent.postValue(false)
                    // Page 0 builds a fresh headed list; later pages append to the current headed
                    // list, or build a fresh one when none exists.
                    postItselfMapped(_orderHistoryLiveData) { orderInfo ->
                        val orders = if (orderInfo.page == 0)
                            transformOrders(list)
                        else _orderHistoryWithHeaders.value
                                ?.plus(addTransformedOrders(list))
                            ?: transformOrders(list)
                        _orderHistoryWithHeaders.postValue(orders)

                        // The raw orders are kept alongside the headed list, and advancing page
                        // makes the next call fetch the following page.
                        orderInfo.orders += list
                        orderInfo.page += 1
                        orderInfo
                    }
                }
                // Switched to Main because setting .value must happen on the main thread.
                withContext(Dispatchers.Main) {
                    _refreshPageEvent.value = false
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    _refreshPageEvent.value = false
                }
                // Errors are only logged; the page is not advanced, so the next call requests the
                // same page again.
                Log.d("SWAN", result.exception.getSafeErrorMessage())
            }
        }
    }

    /**
     * Gives the month label for a row: a header returns its stored date, an order row derives the
     * label from its own timestamps, and "" is returned when neither is available.
     */
    fun getHeader(position: Int) = if (_orderHistoryWithHeaders.value?.get(position)?.isHeader == true) {
        _orderHistoryWithHeaders.value?.get(position)?.date
    } else _orderHistoryWithHeaders.value?.get(position)
        ?.order?.let {
            getLocalDateTime(it)
        }
        ?: ""

    /**
     * Same flow as loadOrderHistory, but it builds no header rows and passes inProgress to the
     * request.
     */
    fun loadOrderHistoryForNotification(long: BigDecimal, lat: BigDecimal, inProgress: Boolean) {
        if (safeOrderHistoryInfoValue.page == 0) {
            _refreshPageEvent.value = true
        }
        val lastPage = lastPage
        val page = safeOrderHistoryInfoValue.page
        if (lastPage == page) {
            // no more data to consume. Posted, so it also ends a progress shown after this call.
            _refreshPageEvent.postValue(false)
            return
        }

        launch {
            val result = DataProvider.getOrderInNotification(
                safeOrderHistoryInfoValue.page,
                long,
                lat,
                inProgress
            )
            if (result is Result.Success) {
                val list = result.data.data
                    .toMutableList()

                if (list.isEmpty()) {
                    if (orderHistoryNotificationLiveData.value == null)
                        _refreshPageEvent.postValue(false)
                    this@OnlineOrderHistoryForReorderViewModel.lastPage =
                        safeOrderHistoryInfoValue.page
                    if (_orderHistoryNotificationLiveData.value == null)
                        postItselfMapped(_orderHistoryNotificationLiveData) { orderInfo ->
                            orderInfo.page = 0
                            orderInfo.orders = mutableListOf()
                            orderInfo
                        }
                } else {
                    val storeIds = list.mapNotNull { it.store?.id }.distinct()
                    val job = launch {
                        val deferros = storeIds.map { storeId ->
                            storeId to async {
                                DataProvider.getChainLogo(storeId)
                            }
                        }
                        deferros.forEach {
                            it.second.await().ifResultSuccess { chainInfo ->
                                list.forEach { order ->
                                    order.store?.also { storeData ->
                                        if (storeData.id == it.first) {
                                            storeData.logoUrl = chainInfo.logoUrl
                                        }
                                    }
                                }
                            }
                        }
                    }
                    job.join()

                    if (orderHistoryNotificationLiveData.value == null)
                        _refreshPageEvent.postValue(false)
                    // Only the raw orders grow here; the page counter advances in the shared
                    // OrderHistoyInfo object.
                    postItselfMapped(_orderHistoryNotificationLiveData) { orderInfo ->
                        orderInfo.page += 1
                        orderInfo.orders += list
                        orderInfo
                    }
                }
                withContext(Dispatchers.Main) {
                    _refreshPageEvent.value = false
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    _refreshPageEvent.value = false
                }
                Log.d("SWAN", result.exception.getSafeErrorMessage())
            }
        }
    }

    fun setVerticalId(vertical: Verticals) {
        selectedVertical = vertical
    }

    /**
     * Marks the verticals as fetchable again, so the next getVerticals call makes a request.
     */
    fun refreshVerticals() {
        _verticals.value = Pair(emptyList(), true)
    }

    /**
     * Clears the paging state so the next load starts from the first page; the headed list is
     * cleared only when order info exists.
     */
    fun resetState() {
        lastPage = -1
        _refreshPageEvent.value = false
        if (_orderHistoryLiveData.value != null) {
            _orderHistoryLiveData.value = null
            _orderHistoryWithHeaders.value = null
        }
    }

    /**
     * Skips the request when the verticals were already delivered and the flag is false.
     */
    fun getVerticals() {
        if (_verticals.value != null && _verticals.value?.second == false)
            return
        launch {
            DataProvider.getVertical().checkResultSusp(
                {
                    // Observers first receive the fetched list; it is then replaced by an empty
                    // list with flag false, which blocks later fetches until refreshVerticals
                    // runs.
                    _verticals.value = Pair(it, true)
                    _verticals.value = Pair(emptyList(), false)
                },
                {
                    // On failure the flag stays true, so a later call retries.
                    _verticals.value = Pair(emptyList(), true)
                }
            )
        }
    }
}
