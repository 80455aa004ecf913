package com.app.sugarcosmetics.review.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest

import app.review.remote.CustRatingTask
import app.review.remote.PostReviewTask
import app.review.remote.RatingCountTask
import app.review.remote.UpdateCustomerOrderRatingTask

/**
 * Reviews of a product: post a new one, update the customer's own, read the customer's rating of
 * an ordered product and the rating counts of a product. Each call starts its own request and
 * returns that request's LiveData.
 */
class ReviewViewModel : ViewModel() {
    private val postReviewRepository by lazy { PostReviewTask() }
    private val updateReviewRepository by lazy { UpdateCustomerOrderRatingTask() }
    private val custRatingRepository by lazy { CustRatingTask() }
    private val ratingCountRepository by lazy { RatingCountTask() }

    /**
     * A review written from an order (the add-review sheet).
     */
    fun submitReview(reviewRequest: ReviewRequest): LiveData<ReviewResponse> {
        return postReviewRepository.request(reviewRequest)
    }

    /**
     * A review written from the product page; the same postRating request as submitReview.
     */
    fun addReview(reviewRequest: ReviewRequest): LiveData<ReviewResponse> {
        return postReviewRepository.request(reviewRequest)
    }

    fun updateReview(updateReviewRequest: UpdateReviewRequest): LiveData<CustomerOrderRatingResponse> {
        return updateReviewRepository.request(updateReviewRequest)
    }

    fun fetchCustomerOrderRating(request: CustomerOrderRatingRequest): LiveData<CustRatingResponse> {
        return custRatingRepository.request(request)
    }

    /**
     * A null map asks for nothing and gives null.
     */
    fun getRatingCounts(params: Map<String, String>?): LiveData<RatingResponse>? {
        return params?.let { ratingCountRepository.request(HashMap(it)) }
    }
}
