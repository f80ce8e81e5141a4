/*
 * Supplies the how-it-works pager pages from a list of screen DTOs. Creating a holder inflates one
 * layout, checks that every required child view exists and wraps them in a ProfileBinding. Binding
 * a position copies that DTO's image, title and description into the holder. The items property
 * has no custom setter, so assigning it does not notify the adapter by itself.
 */
package app.howitworks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dto.HowItWorksScreenDto
import app.ui.binding.ProfileBinding
import com.quavelio.R
import androidx.viewbinding.ViewBindings as ViewFinder

internal class ScreensAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list directly, so it must not shrink
     * without a refresh.
     */
    var items = listOf<HowItWorksScreenDto>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.how_it_works_screen_item, parent, false)
        // Every required child has to be present; the first missing one is reported by its id
        var missingId = R.id.help_icon
        // missingId is advanced before each lookup, so a failed lookup leaves that view's id
        // behind for the error. help_icon is only checked for presence and is not passed into the
        // binding.
        if (ViewFinder.findChildViewById<ImageView>(view, R.id.help_icon) != null) {
            missingId = R.id.image
            val image = ViewFinder.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.text_layout
                val textLayout = ViewFinder.findChildViewById<LinearLayout>(view, R.id.text_layout)
                if (textLayout != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        missingId = R.id.title_layout_how_it_works
                        val titleLayout = ViewFinder.findChildViewById<LinearLayout>(view, R.id.title_layout_how_it_works)
                        if (titleLayout != null) {
                            missingId = R.id.tvDescription
                            val description = ViewFinder.findChildViewById<TextView>(view, R.id.tvDescription)
                            if (description != null) {
                                // The root view is cast to NestedScrollView, so a layout with a
                                // different root type throws ClassCastException here.
                                val binding = ProfileBinding(
                                    view as NestedScrollView, image, textLayout, title, titleLayout, description
                                )
                                return ScreenViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified form package:id/name, which is used only to make
        // the exception message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only ever creates ScreenViewHolder, so the cast holds for holders that it
        // made.
        val vh = holder as ScreenViewHolder
        vh.bind(items[position])
    }

    inner class ScreenViewHolder(val binding: ProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(screen: HowItWorksScreenDto) {
            // screen.image is used as a drawable resource id, not as a URL or bitmap.
            binding.avatarView.setImageResource(screen.image)
            binding.title.text = screen.title
            binding.description.text = screen.description
        }
    }
}
