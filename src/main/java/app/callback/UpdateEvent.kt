package app.callback

/** An update delivered to an [UpdateListener]; it carries no data, the call itself is the news. */
class UpdateEvent
