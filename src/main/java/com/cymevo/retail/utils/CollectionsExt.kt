/*
 * Provides list helpers for building lists, comparing and copying Category values, replacing
 * elements by predicate, cutting out ranges and converting arrays.
 */
package com.cymevo.retail.utils

import com.cymevo.retail.model.Category

import java.util.ArrayList

/**
 * Runs the builder on a new mutable list and returns that same list typed as read-only List.
 */
inline fun <E> buildList(builderAction: MutableList<E>.() -> Unit): List<E> {
    val list = mutableListOf<E>()
    list.builderAction()
    return list
}

/**
 * Returns false for a null right side. Otherwise it compares element by element in order, using
 * Category's equals, so the same items in a different order do not match.
 */
infix fun List<Category>.categoryEquals(rhs: List<Category>?): Boolean {
    rhs ?: return false

    val lhsItemsArray = this.toTypedArray()
    val rhsItemsArray = rhs.toTypedArray()
    return lhsItemsArray.contentEquals(rhsItemsArray)
}

/**
 * Copies the listed properties into this in place. Any other property of the receiver keeps its
 * value.
 */
infix fun Category.copyFrom(another: Category) {
    this.apply {
        color = another.color
        createdAt = another.createdAt
        description = another.description
        iconUrl = another.iconUrl
        imageUrl = another.imageUrl
        name = another.name
        nameLocalized = another.nameLocalized
        descriptionLocalized = another.descriptionLocalized
        parentCategory = another.parentCategory
        updatedAt = another.updatedAt
        v = another.v
    }
}

/**
 * Returns a new list in which every matching element is replaced. The receiver is not changed.
 */
fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map {
        if (block.invoke(it)) newValue else it
    }
}

/**
 * The flag lets only the first match through. With [1, 2, 2], newValue 9 and the predicate it ==
 * 2, the result is [1, 9, 2].
 */
fun <T> List<T>.replaceFirst(newValue: T, block: (T) -> Boolean): List<T> {
    var replace = false
    return map {
        if (block.invoke(it) && !replace) {
            replace = true
            newValue
        } else
            it
    }
}

/**
 * Members win over extensions, so a two-argument call resolves to MutableList.subList. This
 * extension runs only when removeFromList is passed explicitly.
 */
fun <T> MutableList<T>.subList(fromIndex: Int, toIndex: Int, removeFromList: Boolean = false): List<T> {
    // The range is copied, so the result survives the removal. Only the range is removed: [a, b, a]
    // with range 0..1 returns [a] and leaves [b, a].
    val subList: List<T> = subList(fromIndex, toIndex).map { it }
    if (removeFromList) {
        // Clearing the view removes the range from the backing list, which shifts the later
        // elements down.
        subList(fromIndex, toIndex).clear()
    }
    return subList
}

/**
 * asList only wraps the array, and the ArrayList constructor copies it, so the result does not
 * follow later changes to the array.
 */
fun <T> Array<T>.toArrayList(): ArrayList<T> = ArrayList(asList())
