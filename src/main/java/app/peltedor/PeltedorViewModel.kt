package app.peltedor

/**
 * What a PeltedorView shows, kept apart from the view: the story groups given to its list.
 */
internal class PeltedorViewModel {
    var adapterData: List<*> = emptyList<Any>()
}
