package com.app.sugarcosmetics.entity.placedorder

class PaytmResponse
