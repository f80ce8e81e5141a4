/*
 * Binds the QR scanner screen's views. Both inflate methods inflate qr_scanner_fragment and call
 * bind. bind casts the root to ConstraintLayout, fetches four children by id through
 * RequiredViews.find, and passes them to the public constructor, which only stores them.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quavelio.R;

/**
 * Views of R.layout.qr_scanner_fragment: the camera preview, a close button, a progress bar and the
 * layout that hosts snackbars.
 */
public final class QrScannerFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    public final ProgressBar progressBar;
    public final CoordinatorLayout snackbarLayout;
    /**
     * Found under R.id.zxing_barcode_scanner, whose name differs from this field's.
     */
    public final DecoratedBarcodeView zxingBarcodeScanner;

    public QrScannerFragmentBinding(ConstraintLayout rootView, ImageButton btnClose, ProgressBar progressBar, CoordinatorLayout snackbarLayout, DecoratedBarcodeView zxingBarcodeScanner) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.progressBar = progressBar;
        this.snackbarLayout = snackbarLayout;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QrScannerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Not attached during inflation, so bind gets the layout's root; a null parent with
     * attachToParent true fails at addView.
     */
    public static QrScannerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qr_scanner_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QrScannerFragmentBinding bind(View view) {
        // Arguments are evaluated left to right, so the root cast runs first, followed by
        // btnClose, progressBar, snackbarLayout and the scanner view.
        return new QrScannerFragmentBinding((ConstraintLayout) view, RequiredViews.<ImageButton>find(view, R.id.btnClose),
                RequiredViews.<ProgressBar>find(view, R.id.progressBar), RequiredViews.<CoordinatorLayout>find(view, R.id.snackbarLayout),
                RequiredViews.<DecoratedBarcodeView>find(view, R.id.zxing_barcode_scanner));
    }
}
