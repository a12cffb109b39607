// Plain stand-in for the Baidu map SDK's map (the SDK is not served by a registry): no map is
// drawn; it keeps the centre and the overlays it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus status = new MapStatus(null, 12);
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target, update.zoom);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
