package com.cymevo.retail.model

import org.junit.Assert.assertEquals
import org.junit.Test

// The paging rule of the lists that load page by page (orders, store products).
class PaginationDataHolderTest {

    @Test
    fun theFirstPageReplacesTheListAndLaterPagesAppend() {
        val holder = PaginationDataHolder<String>()
        holder.setData(mutableListOf("a", "b"))
        holder.page = 1
        holder.setData(listOf("c"))
        assertEquals(listOf("a", "b", "c"), holder.getData())

        holder.page = 0
        holder.setData(mutableListOf("d"))
        assertEquals(listOf("d"), holder.getData())
    }
}
