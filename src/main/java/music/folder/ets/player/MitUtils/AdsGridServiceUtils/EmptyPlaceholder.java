/*
 * Class with no fields or methods, so it carries no state or behavior.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

class EmptyPlaceholder
{
}
