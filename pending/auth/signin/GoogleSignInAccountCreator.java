/*
 * Rebuilds a GoogleSignInAccount from a Parcel. A loop reads one int header per field and takes
 * its low 16 bits as a field id from 1 to 12. It hands the header to the matching SafeParcelReader
 * call and stores the value in a local. When the parcel position reaches the bound read at the
 * start, the locals go to the GoogleSignInAccount constructor in id order.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        // Ids absent from the parcel leave these locals at null, 0 or 0L, and an id that appears
        // twice keeps only its last value.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, so a header of 0x00100008 yields
            // id 8 and fills the long j.
            char fieldId = (char) header;
            if (fieldId == 1) {
                i = SafeParcelReader.m(parcel, header);
            } else if (fieldId == 2) {
                str = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 3) {
                str2 = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 4) {
                str3 = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 5) {
                str4 = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 6) {
                uri = SafeParcelReader.e(parcel, header, Uri.CREATOR);
            } else if (fieldId == 7) {
                str5 = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 8) {
                j = SafeParcelReader.n(parcel, header);
            } else if (fieldId == 9) {
                str6 = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 10) {
                arrayList = SafeParcelReader.i(parcel, header, Scope.CREATOR);
            } else if (fieldId == 11) {
                str7 = SafeParcelReader.f(parcel, header);
            } else if (fieldId != 12) {
                SafeParcelReader.q(parcel, header);
            } else {
                str8 = SafeParcelReader.f(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
