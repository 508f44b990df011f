/*
 * Proxy for the advertising-ID service interface named by the descriptor. Each method builds a
 * request through zza, sends a fixed transaction code (1, 2 or 6), reads a single value from the
 * reply and recycles the reply. The codes and the read order must match what the remote service
 * expects.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Code 1 sends only the interface token, and the reply carries the identifier string.
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        // Values must be read in the order the service wrote them. Each method recycles the reply,
        // because transactAndReadException() hands ownership to the caller.
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean zzb(boolean limited) throws RemoteException {
        Parcel request = obtainAndWriteInterfaceToken();
        zzc.zza(request, true);
        Parcel reply = transactAndReadException(2, request);
        boolean result = zzc.zza(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean zzc() throws RemoteException {
        // Code 6 also sends only the token, and the result is read from the reply the same way as
        // in zzb.
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        boolean result = zzc.zza(reply);
        reply.recycle();
        return result;
    }
}
