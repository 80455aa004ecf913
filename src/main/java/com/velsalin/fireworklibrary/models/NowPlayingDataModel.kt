/*
 * Holds process-wide reactive channels for now-playing ids, rotation angles, playback completion,
 * rewarded-ad completion and errors, plus a few LiveData flags. Each stream's create callback
 * stores its emitter in a field only when the first subscriber connects, and the emit methods push
 * through that field. Emissions made before any subscription are dropped, because the emitter is
 * still null.
 */
package com.velsalin.fireworklibrary.models

import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object NowPlayingDataModel {
    var nowPlayingEventEmitter: FlowableEmitter<Event<String>>? = null
    private var rotationAngleEmitter: FlowableEmitter<Int>? = null
    private var playbackCompletedEmitter: FlowableEmitter<Int>? = null
    private var rewardedAdCompletedEmitter: ObservableEmitter<Int>? = null
    var errorEventEmitter: FlowableEmitter<String>? = null
    var nowPlayingVideoListLive: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    /**
     * publish().refCount() keeps one upstream for all subscribers, so the create callback runs
     * once per connection, and a fresh emitter replaces the stored one when subscribers return
     * after all had left; LATEST keeps only the newest unconsumed value for a slow subscriber.
     */
    private val nowPlayingFlowable = Flowable.create(
        ::captureNowPlayingEmitter,
        BackpressureStrategy.LATEST
    ).share().publish().refCount()
    private val rotationaAngleFlowable = Flowable.create(
        ::bindRotationAngleEmitter,
        BackpressureStrategy.LATEST
    ).share().publish().refCount()
    private val playbackCompletedFlowable= Flowable.create(
        ::bindPlaybackCompletedEmitter,
        BackpressureStrategy.LATEST
    ).share().publish().refCount()
    /**
     * Unlike the Flowables this has no backpressure strategy; the value 1 sent by
     * emitRewardedAdCompleted only signals completion.
     */
    private val rewardedAdCompletedObservable= Observable.create(
        ::bindRewardedAdCompletedEmitter,
    ).share().publish().refCount()
    val errorFlowable= Flowable.create(
        ::captureErrorEmitter,
        BackpressureStrategy.LATEST
    ).share().publish().refCount()
    val nowPlayingVideoError= MutableLiveData<Boolean>()
    val framelessVideoLive= MutableLiveData<Boolean>()

    val playbackCompletedLive = MutableLiveData<String?>()

    /**
     * postValue delivers later on the main thread, so value can still read null just after the
     * object is first touched.
     */
    init {
        nowPlayingVideoError.postValue(false)
        framelessVideoLive.postValue(false)
    }

    private fun captureErrorEmitter(it: FlowableEmitter<String>) {
        this.errorEventEmitter = it
    }

    private fun captureNowPlayingEmitter(nowPlayingEventEmitter: FlowableEmitter<Event<String>>) {
        this.nowPlayingEventEmitter = nowPlayingEventEmitter
        this.nowPlayingEventEmitter?.setCancellable(::onNowPlayingCancelled)
    }

    private fun onNowPlayingCancelled() {

    }

    private fun bindPlaybackCompletedEmitter(e: FlowableEmitter<Int>) {
        this.setPlaybackCompletedEmitter(e)
    }

    private fun bindRewardedAdCompletedEmitter(e: ObservableEmitter<Int>) {
        this.setRewardedAdCompletedEmitter(e)
    }
    
    private fun bindRotationAngleEmitter(e: FlowableEmitter<Int>) {
        this.setRotationAngleEmitter(e)
    }

    fun emitPlaybackCompleted(i: Int) {
        playbackCompletedEmitter?.onNext(i)
    }

    fun emitRewardedAdCompleted() {
        rewardedAdCompletedEmitter?.onNext(1)
    }

    fun getRewardedAdCompletedObservable(): Observable<Int> {
        return rewardedAdCompletedObservable
    }

    /**
     * Rotation angles have no emit method; callers push them through this emitter, which stays
     * null until getRotationAngleFlowable has a subscriber.
     */
    fun getRotationAngleEmitter(): FlowableEmitter<Int>? {
        return rotationAngleEmitter
    }

    fun getRotationAngleFlowable(): Flowable<Int> {
        return rotationaAngleFlowable
    }

    fun getPlaybackCompletedFlowable(): Flowable<Int> {
        return playbackCompletedFlowable
    }

    fun getNowPlayingFlowable(): Flowable<Event<String>> {
        return nowPlayingFlowable
    }

    /**
     * All subscribers share one Event instance, so getContentIfNotHandled yields the id only to
     * the first that asks; the others must use peekContent.
     */
    fun emitNowPlaying(encodedId: String) {
        nowPlayingEventEmitter?.onNext(Event(encodedId))
    }

    fun emitEmptyNowPlayingEvent() {
        nowPlayingEventEmitter?.onNext(Event(""))
    }

    fun setPlaybackCompletedEmitter(playbackCompletedEmitter: FlowableEmitter<Int>?) {
        NowPlayingDataModel.playbackCompletedEmitter = playbackCompletedEmitter
    }

    fun setRewardedAdCompletedEmitter(rewardedAdCompletedEmitter: ObservableEmitter<Int>?) {
        NowPlayingDataModel.rewardedAdCompletedEmitter = rewardedAdCompletedEmitter
    }

    fun setRotationAngleEmitter(rotationAngleEmitter: FlowableEmitter<Int>?) {
        this.rotationAngleEmitter = rotationAngleEmitter
    }
}
