/*
 * Converts product image DTOs into ProductImage models, copying id, external id and source by
 * position; mapList sends each element through map and keeps list order.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.ProductImage
import com.velsalin.fireworklibrary.livestream.api.model.ProductImageDto

internal class ProductImageMapper :
    Mapper<ProductImageDto, ProductImage>, ListMapper<ProductImageDto, ProductImage> {

    override fun map(input: ProductImageDto): ProductImage {
        return ProductImage(input.imageId, input.imageExtId, input.imageSource)
    }

    override fun mapList(input: List<ProductImageDto>): List<ProductImage> {
        val output = ArrayList<ProductImage>(input.size)
        input.forEach { output.add(map(it)) }
        return output
    }
}
