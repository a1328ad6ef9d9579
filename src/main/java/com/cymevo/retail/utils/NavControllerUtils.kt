package com.cymevo.retail.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the navigation host this fragment is in. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

@JvmName("findNavControllerOf")
fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
