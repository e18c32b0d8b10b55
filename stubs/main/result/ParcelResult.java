// Stand-in for androidx.activity's ActivityResult (result code and data).
package result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelResult implements Parcelable {
    public final int c;
    public final Intent d;

    public ParcelResult(int c, Intent d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(c);
        dest.writeTypedObject(d, flags);
    }

    public static final Creator<ParcelResult> CREATOR = new Creator<ParcelResult>() {
        @Override
        public ParcelResult createFromParcel(Parcel in) {
            return new ParcelResult(in.readInt(), in.readTypedObject(Intent.CREATOR));
        }

        @Override
        public ParcelResult[] newArray(int size) {
            return new ParcelResult[size];
        }
    };
}
