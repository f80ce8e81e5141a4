/*
 * Rebuilds GoogleSignInOptions from a Parcel. The low 16 bits of each int header select one of ten
 * fields, which are read into locals until the parcel position reaches the bound taken at the
 * start. The optional extension list is then turned into a HashMap keyed by each extension's b
 * field. The locals and that map go to the GoogleSignInOptions constructor.
 */
package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        ArrayList arrayList = null;
        Account account = null;
        String str = null;
        String str2 = null;
        List list = null;
        String str4 = null;
        int i = 0;
        // The booleans for fields 4, 5 and 6 are named z2, z and z3 in that order, and the
        // constructor takes them in field order, so any renaming must keep field 4's value first.
        boolean z2 = false;
        boolean z = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    i = SafeParcelReader.m(parcel, header);
                    break;
                case 2:
                    arrayList = SafeParcelReader.i(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.e(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    z2 = SafeParcelReader.k(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.k(parcel, header);
                    break;
                case 6:
                    z3 = SafeParcelReader.k(parcel, header);
                    break;
                case 7:
                    str = SafeParcelReader.f(parcel, header);
                    break;
                case 8:
                    str2 = SafeParcelReader.f(parcel, header);
                    break;
                case 9:
                    list = SafeParcelReader.i(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    str4 = SafeParcelReader.f(parcel, header);
                    break;
                // Id 0 and any id above 10 go to q with their header and leave every local
                // unchanged.
                default:
                    SafeParcelReader.q(parcel, header);
                    break;
            }
        }
        SafeParcelReader.j(parcel, end);
        Object obj = GoogleSignInOptions.zaa;
        // If field 9 never appeared, the map stays empty rather than null. Two extensions with an
        // equal b keep only the later one, because put replaces the earlier entry.
        HashMap hashMap = new HashMap();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                GoogleSignInOptionsExtensionParcelable extension = (GoogleSignInOptionsExtensionParcelable) it.next();
                hashMap.put(extension.b, extension);
            }
        }
        return new GoogleSignInOptions(i, arrayList, account, z2, z, z3, str, str2, hashMap, str4);
    }

    @Override
    public Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }
}
