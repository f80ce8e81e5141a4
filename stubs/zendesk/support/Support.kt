// Stand-in for the Zendesk Support SDK (zendesk.support), which no registry here serves: support
// requests and the help center are screens of the stand-in that show what they were asked for.
package zendesk.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.core.Zendesk

class CustomField(val id: Long, val value: String)

/** A request the user sent: its number, what they wrote, and what the app attached (fields, tags, files). */
class SupportRequest(val id: String, val description: String, val details: List<String>)

class Support private constructor() {
    var zendesk: Zendesk? = null
        private set

    /** The requests sent so far, oldest first (kept as the Zendesk server would keep them). */
    val requests = java.util.concurrent.CopyOnWriteArrayList<SupportRequest>()

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
    }

    companion object {
        @JvmField
        val INSTANCE = Support()
    }
}

/** A support screen of the stand-in: shows its title and the lines its builder handed over. */
abstract class SupportScreen(private val title: String) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lines = intent.getStringArrayListExtra(EXTRA_LINES).orEmpty()
        setContentView(content(TextView(this).apply { text = (listOf(title) + lines).joinToString("\n") }, lines))
    }

    /** The screen's content below its title and lines. */
    protected open fun content(header: TextView, lines: List<String>): android.view.View = header

    companion object {
        const val EXTRA_LINES = "zendesk.support.lines"

        fun show(context: Context, screen: Class<out SupportScreen>, lines: List<String>) {
            val intent = Intent(context, screen).putStringArrayListExtra(EXTRA_LINES, ArrayList(lines))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
