package sdk.player.core

import android.content.Context
import com.firework.android.exoplayer2.upstream.DataSource
import com.firework.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.firework.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Builds the data source factory the player reads media through.
 */
class DataSourceFactoryBuilder(private val context: Context) {

    /**
     * The user agent and bandwidth meter are the player's own; the factory reads local and
     * network URIs.
     */
    fun build(userAgent: String, bandwidthMeter: DefaultBandwidthMeter?): DataSource.Factory {
        return DefaultDataSourceFactory(context.applicationContext ?: context, userAgent, bandwidthMeter)
    }
}
