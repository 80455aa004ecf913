/*
 * Converts entity DTOs into Entity models by copying type and id; mapList sends each element
 * through map and keeps list order in an output presized to the input.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.livestream.api.model.EntityDto

internal class EntityMapper : Mapper<EntityDto, Entity>, ListMapper<EntityDto, Entity> {

    override fun map(input: EntityDto): Entity {
        return Entity(
            input.entityType,
            input.entityId
        )
    }

    override fun mapList(input: List<EntityDto>): List<Entity> {
        val output = ArrayList<Entity>(input.size)
        input.forEach { output.add(map(it)) }
        return output
    }
}
