package com.didi.map.core.element;

import com.didi.map.outer.model.MercatorPoint;

import java.util.ArrayList;
import java.util.List;

/** A traffic jam with pictures: where it is, its road, length and the urls of its images and videos. */
public class ClickBlockBubbleParam {
    public String blockRoadName;
    public MercatorPoint latLng;
    public int updateInterval;
    public int blockLength;
    public String imgSource;
    public int priority;
    public int status;
    public List<String> blockImgUrl = new ArrayList<>();
    public List<String> thumbUrl = new ArrayList<>();
    public List<String> blockVideoUrls = new ArrayList<>();
    public List<String> blockVideoThumbUrls = new ArrayList<>();

    @Override
    public String toString() {
        return "ClickBlockBubbleParam{road=" + blockRoadName + ", length=" + blockLength + ", status=" + status
                + ", images=" + blockImgUrl + ", thumbs=" + thumbUrl + "}";
    }
}
