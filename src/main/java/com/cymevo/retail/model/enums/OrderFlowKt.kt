/*
 * Boolean shortcuts, one per OrderFlow constant, each true for exactly that constant.
 */
package com.cymevo.retail.model.enums

fun OrderFlow.isSimpleOrder() = this == OrderFlow.SIMPLE_ORDER
fun OrderFlow.isReorder() = this == OrderFlow.REORDER
fun OrderFlow.isEdit() = this == OrderFlow.EDIT
