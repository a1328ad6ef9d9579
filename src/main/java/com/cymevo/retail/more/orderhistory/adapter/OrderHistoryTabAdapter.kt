/*
 * Supplies a view pager with OrderHistoryTabFragment pages and their titles, kept in two parallel
 * lists that addFragment fills. Position n returns the nth fragment and the nth title, so the
 * lists stay aligned only because addFragment appends to both.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the current page.
 */
package com.cymevo.retail.more.orderhistory.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cymevo.retail.more.orderhistory.OrderHistoryTabFragment

class OrderHistoryTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragmentList: MutableList<OrderHistoryTabFragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()

    fun addFragment(fragment: OrderHistoryTabFragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }
}
