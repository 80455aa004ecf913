package e.e.view.styling

/**
 * Settings of a PeltedorView that are not styling: the text shared for a story, in which
 * "{story_id}" stands for the shared story's id.
 */
class PeltedorConfiguration {
    var shareText: String = "{story_id}"
}
