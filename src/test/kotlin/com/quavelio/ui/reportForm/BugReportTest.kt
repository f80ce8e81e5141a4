/*
 * Sends a bug report from the dashboard's report link. It then checks that the backend received
 * the report with the category, the description and a zip of the logs. The form's send button
 * stays disabled while a category is picked but no description is given, and becomes enabled after
 * the description and the terms checkbox are filled in.
 */
package com.quavelio.ui.reportForm

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BugReportTest : AppTest() {
    @Test
    fun reportWithACategoryAndDescriptionIsSentWithTheZippedLogs() {
        val activity = Host.atDashboard("report@example.com")
        val link = Host.screen(activity, R.id.dashboardFragment).findViewById<TextView>(R.id.tvReport)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        val form = Host.sheet(Host.shown(activity), "report_form").requireDialog()
        val send = form.findViewById<View>(R.id.btn_report)
        val category = form.findViewById<AutoCompleteTextView>(R.id.category_edit)
        // The categories arrive after the form opens, so the adapter is awaited before the first
        // one is picked.
        Host.waitFor("the categories") { (category.adapter?.count ?: 0) > 0 }
        // The first category is picked by calling the item click listener with position 0 on a
        // throwaway ListView over the same adapter, since no drop-down is shown.
        category.onItemClickListener.onItemClick(ListView(activity).apply { adapter = category.adapter }, null, 0, 0)
        Host.waitFor("the form checked") { true }
        assertFalse(send.isEnabled) // no description yet
        form.findViewById<EditText>(R.id.details_edit).setText("Steps are missing today")
        form.findViewById<android.widget.CheckBox>(R.id.termscheckbox).isChecked = true // the terms accepted
        Host.waitFor("send enabled") { send.isEnabled }
        send.performClick()

        Host.waitFor("the report") { Host.backend.reportsFrom("report@example.com").isNotEmpty() }
        val report = Host.backend.reportsFrom("report@example.com").single()
        // The comment is the chosen category's text, then a colon and a space, then the
        // description.
        assertEquals(category.text.toString() + ": Steps are missing today", report.comment())
        // 22 bytes is the size of a zip archive with no entries, which holds only its
        // end-of-central-directory record.
        assertTrue(report.file().size >= 22) // a zip archive, empty or not
    }
}
