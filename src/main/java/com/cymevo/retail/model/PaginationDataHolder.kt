package com.cymevo.retail.model

data class  PaginationDataHolder<T> (
    private var data: List<T> = mutableListOf(),
    var page: Int = 0
) {
    fun getData(): List<T> = data

    // The first page replaces the list, later pages are appended to it
    fun setData(externalData: List<T>) {
        // Appending needs the held list to be a MutableList, so a first page should be passed as
        // one.
        if (page == 0) {
            data = externalData
        } else {
            (data as MutableList<T>).addAll(externalData)
        }
    }
}
