package upnext

import app.click.ClickConfig

/** The click configuration the up-next compose view calls back. */
abstract class UpNextClickHandler : ClickConfig()
