package roid.spikesroid.tv_remote_for_vizio;

//
// Declare the possible touch states during touch events
//
enum TouchState {
  /**
   * Only NONE, DRAG and FLING allow dragging, and a double-tap zoom needs NONE.
   */
  NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
