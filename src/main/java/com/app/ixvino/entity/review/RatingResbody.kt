package com.app.sugarcosmetics.entity.review

class RatingResbody(
    var allImageData: ArrayList<String>? = null
)
