package com.app.sugarcosmetics.entity.removeOOS

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class RemoveOOS : SugarRequest()
