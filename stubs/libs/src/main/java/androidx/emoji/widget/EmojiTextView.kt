// Stands in for androidx.emoji's EmojiTextView (androidx.emoji:emoji, not served here): a TextView;
// the platform's own fonts draw the emoji.
package androidx.emoji.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyleAttr)
