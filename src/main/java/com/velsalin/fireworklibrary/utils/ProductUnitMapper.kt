/*
 * Maps product-unit API models to ProductUnit, one at a time or as a list in the same order; the
 * list form calls the single map for each element.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.api.model.ProductUnitDto

internal class ProductUnitMapper :
    Mapper<ProductUnitDto, ProductUnit>, ListMapper<ProductUnitDto, ProductUnit> {

    /**
     * The option values come from the v2 option list when present, otherwise from optionMap.
     */
    override fun map(input: ProductUnitDto): ProductUnit {
        // Merges both sources: optionMap goes in first, then each unit option overwrites a key of
        // the same name, so if both hold a size, the unit option's value wins.
        val options = HashMap<String, String>()
        input.optionMap?.let { options.putAll(it) }
        input.unitOptions?.forEach { option -> options[option.name] = option.value }
        // Currency stays null, and an empty price string becomes a null formatted price.
        return ProductUnit(
            id = input.unitId,
            extId = input.unitExtId,
            name = input.unitName,
            position = input.unitPosition,
            options = options,
            price = input.unitPrice.toString(),
            currency = null,
            formattedPrice = input.unitPriceString.takeIf { it.isNotEmpty() },
            url = input.unitUrl,
            imageId = input.imageId.toString()
        )
    }

    override fun mapList(input: List<ProductUnitDto>): List<ProductUnit> {
        val output = ArrayList<ProductUnit>(input.size)
        input.forEach { output.add(map(it)) }
        return output
    }
}
