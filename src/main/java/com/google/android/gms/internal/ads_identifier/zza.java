/*
 * Wraps an IBinder and an interface descriptor to send Binder calls. obtainAndWriteInterfaceToken
 * builds a request that starts with the descriptor. transactAndReadException sends it
 * synchronously and returns the reply once any exception the service wrote has been rethrown. The
 * caller owns that reply and must recycle it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public zza(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    public final Parcel transactAndReadException(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call that waits for the reply.
            this.remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled before rethrowing, so the caller never
            // receives it.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }
}
