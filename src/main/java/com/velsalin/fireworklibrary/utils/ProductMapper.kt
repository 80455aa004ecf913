package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.api.model.ProductDto

internal class ProductMapper(
    val imageMapper: ProductImageMapper,
    val unitMapper: ProductUnitMapper
) : Mapper<ProductDto, Product>, ListMapper<ProductDto, Product> {

    /**
     * Returns two maps. The first maps a combo string to a unit index; the second maps each option
     * to the set of values it takes across units. A combo joins a unit's option values in
     * productOptions order. For example, options [size, color] and a unit {size: M, color: Red}
     * give "MRed". Options the unit lacks are skipped.
     */
    fun groupUnits(
        productOptions: List<String>,
        productUnits: List<ProductUnit>
    ): Pair<HashMap<String, Int>, HashMap<String, HashSet<String>>> {
        val groupVariants = HashMap<String, HashSet<String>>()
        val sequence = HashMap<String, Int>()
        productUnits.forEachIndexed { productUnitIndex, productUnit ->
            // Iterate through the product options in order, to group by single option values for group menu
            // Then we concatenate all of the options together for direct match for selected group combo
            val sb = StringBuffer()
            productOptions.forEach { productOption ->
                // Get this unit's value for the option, skipping it when absent
                val optionValue = productUnit.options?.get(productOption) ?: return@forEach
                sb.append(optionValue)

                // Get the existing value set for the option, and add this value to it
                val currentValueIndex = groupVariants[productOption] ?: HashSet()
                currentValueIndex.add(optionValue)
                groupVariants[productOption] = currentValueIndex
            }
            val comboString = sb.toString()
            // If several units share a combo, the later unit's index overwrites the earlier one.
            sequence[comboString] = productUnitIndex
        }
        return sequence to groupVariants
    }

    override fun map(input: ProductDto): Product {
        // Units are mapped once and shared by both the grouping and the Product.
        val units = unitMapper.mapList(input.productUnits)
        val optionOrderAndGroups = groupUnits(input.productOptions, units)
        val (sequence, groupVariants) = optionOrderAndGroups
        return Product(
            id = input.id,
            extId = input.extId,
            name = input.name,
            description = input.description ?: "",
            options = input.productOptions,
            units = units,
            images = imageMapper.mapList(input.productImages),
            variantUnitIndex = sequence,
            optionGroups = groupVariants,
        )
    }

    override fun mapList(input: List<ProductDto>): List<Product> {
        val output = ArrayList<Product>(input.size)
        input.forEach { output.add(map(it)) }
        return output
    }
}
