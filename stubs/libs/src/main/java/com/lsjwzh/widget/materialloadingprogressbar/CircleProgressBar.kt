// Stands in for com.lsjwzh:materialloadingprogressbar's CircleProgressBar (served, but built on the
// old support library, which can't be had here): the platform's circular spinning progress bar.
package com.lsjwzh.widget.materialloadingprogressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
