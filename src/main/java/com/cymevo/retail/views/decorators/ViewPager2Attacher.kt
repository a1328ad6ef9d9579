package com.cymevo.retail.views.decorators

/** Attaches a page indicator to a ViewPager2: the indicator library's own attacher. */
class ViewPager2Attacher : ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher()
