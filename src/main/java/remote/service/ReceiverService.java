/*
 * Binder interface that sends a Bundle to a service and gets an int back. Stub.asInterface turns
 * an IBinder into a ReceiverService: it returns the local object when queryLocalInterface finds
 * one, and otherwise wraps the binder in a Proxy. Proxy.process writes the descriptor, a marker
 * and the Bundle into a parcel, performs transaction 1 and reads the int from the reply.
 */
package remote.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int process(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ReceiverService {
        public static final int defaultCode = 0;

        public static ReceiverService asInterface(IBinder binder) {
            // This descriptor string is the same one Proxy.process writes as its interface token,
            // so the two must stay identical.
            IInterface result = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (result != null && result instanceof ReceiverService) {
                return (ReceiverService) result;
            }
            Proxy proxy = new Proxy();
            proxy.binder = binder;
            return proxy;
        }

        public static final class Proxy implements ReceiverService {
            public IBinder binder;

            @Override
            public final int process(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks a non-null Bundle ahead of its contents; a null bundle throws
                    // NullPointerException on the next line.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.binder.transact(1, data, reply, 0)) {
                        int i = Stub.defaultCode;
                    }
                    // readException rethrows any exception the service wrote into the reply,
                    // before the int result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
