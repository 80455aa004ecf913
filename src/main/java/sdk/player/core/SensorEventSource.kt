/*
 * One lazily created shared instance hands out cold streams, and each subscriber gets a fresh
 * listener. Events from both sensor types arrive interleaved on the one stream, so a subscriber
 * tells them apart by event.sensor.type.
 */
package sdk.player.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.Observable

/**
 * Accelerometer and gravity readings as a stream; the listeners are registered while subscribed.
 */
class SensorEventSource private constructor() {

    fun observe(context: Context): Observable<SensorEvent> = Observable.create { emitter ->
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager == null) {
            // With no sensor service, the stream completes at once without any events.
            emitter.onComplete()
            return@create
        }
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                emitter.onNext(event)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        // If neither sensor exists, nothing is registered, and the stream neither emits nor
        // completes until it is disposed.
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY).forEach { type ->
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
        // unregisterListener called with only the listener drops it from every sensor it was
        // registered on.
        emitter.setCancellable { sensorManager.unregisterListener(listener) }
    }

    companion object {
        private val sharedInstance by lazy { SensorEventSource() }

        fun getInstance(): SensorEventSource = sharedInstance
    }
}
