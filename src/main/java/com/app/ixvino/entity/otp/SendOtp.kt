package com.app.sugarcosmetics.entity.otp

class SendOtp
