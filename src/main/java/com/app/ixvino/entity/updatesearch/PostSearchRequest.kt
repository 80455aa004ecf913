package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class PostSearchRequest : SugarRequest()
