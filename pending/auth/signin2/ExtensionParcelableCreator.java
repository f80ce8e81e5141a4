package auth.signin2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator for {@link GoogleSignInOptionsExtensionParcelable}.
 * Reads the parcel fields with SafeParcelReader.
 */
public final class ExtensionParcelableCreator implements Parcelable.Creator<GoogleSignInOptionsExtensionParcelable> {

  @Override
  public final GoogleSignInOptionsExtensionParcelable createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.r(parcel);
    Bundle bundle = null;
    int secondValue = 0;
    int firstValue = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {

        case '\u0001':
          firstValue = SafeParcelReader.m(parcel, header);
          break;

        case '\u0002':
          secondValue = SafeParcelReader.m(parcel, header);
          break;

        case '\u0003':
          bundle = SafeParcelReader.b(parcel, header);
          break;

        default:
          SafeParcelReader.q(parcel, header);
      }
    }
    SafeParcelReader.j(parcel, end);
    return new GoogleSignInOptionsExtensionParcelable(firstValue, secondValue, bundle);
  }

  @Override
  public final GoogleSignInOptionsExtensionParcelable[] newArray(int i) {
    return new GoogleSignInOptionsExtensionParcelable[i];
  }

}
