/*
 * PagerAdapter over a fixed array of two string resources. For each position it inflates
 * subscription_page as a TextView, sets that page's string, adds it to the container and returns
 * the view itself as the page's key. isViewFromObject then matches by identity, and destroyItem
 * removes that same view.
 */
package com.cyvitia.showdomilhao.presentation.subscription.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.cyvitia.showdomilhao.R

/**
 * The subscription screen's pages: one text each, what the PRO plan gives.
 */
class SubscriptionPagerAdapter : PagerAdapter() {

    private val pages = intArrayOf(R.string.subscription_page_no_ads, R.string.subscription_page_support)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added by hand below; with true, inflate would
        // return the container and the TextView cast would fail.
        val page = LayoutInflater.from(container.context).inflate(R.layout.subscription_page, container, false) as TextView
        page.setText(pages[position])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
