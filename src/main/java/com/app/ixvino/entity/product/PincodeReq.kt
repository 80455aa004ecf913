package com.app.sugarcosmetics.entity.product

class PincodeReq
