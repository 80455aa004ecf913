package com.app.sugarcosmetics.entity.guest_checkout

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reads the device's advertising id from the Play services advertising id service, by binding to
 * it and asking over its binder. Blocking: call it off the main thread.
 */
class AdvertisingInfo(private val context: Context) {

    /**
     * The advertising id, or null when the service answers with none.
     * Throws IOException when the service is missing or does not answer.
     */
    @Throws(IOException::class)
    fun getAdvertisingId(): String? {
        val binders = LinkedBlockingQueue<IBinder>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                service?.let { binders.offer(it) }
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE)
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            throw IOException(e)
        }
        if (!bound) {
            throw IOException("Advertising id service not available")
        }
        try {
            val binder = binders.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                ?: throw IOException("Advertising id service did not connect")
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(SERVICE_DESCRIPTOR)
                binder.transact(TRANSACTION_GET_ID, data, reply, 0)
                reply.readException()
                return reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        } catch (e: InterruptedException) {
            throw IOException(e)
        } catch (e: android.os.RemoteException) {
            throw IOException(e)
        } finally {
            context.unbindService(connection)
        }
    }

    private companion object {
        const val SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START"
        const val SERVICE_PACKAGE = "com.google.android.gms"
        const val SERVICE_DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        const val TRANSACTION_GET_ID = IBinder.FIRST_CALL_TRANSACTION
        const val BIND_TIMEOUT_SECONDS = 10L
    }
}
