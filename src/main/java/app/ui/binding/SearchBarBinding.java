/*
 * Holds a search screen under a constraint-layout root: an icon, a search input, a results
 * container, a RecyclerView, a status text and two nested ViewHolderBinding sections. The
 * constructor stores the views and nested bindings as passed. Filling the list from the input is
 * left to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final EditText searchInput;
    public final LinearLayout resultsContainer;
    public final RecyclerView resultList;
    public final TextView statusText;
    public final ViewHolderBinding headerSection;
    public final ViewHolderBinding footerSection;

    /**
     * headerSection and footerSection share a type, so swapping them still compiles; their order
     * must follow the parameter list.
     */
    public SearchBarBinding(ConstraintLayout root,
                             AppCompatImageView iconImage, EditText searchInput, LinearLayout resultsContainer,
                             RecyclerView resultList, TextView statusText, ViewHolderBinding headerSection,
                             ViewHolderBinding footerSection) {
        this.root = root;
        this.iconImage = iconImage;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
        this.resultList = resultList;
        this.statusText = statusText;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
