/*
 * Turns request info objects into report objects, mixing per-event values with fixed values from
 * the media item given at construction. toReport picks a map method by the info's runtime type.
 * Most map methods create an empty report and pass it through fillBaseFields, which fills the
 * common fields and then the segment fields and timestamp. The common fields take client, device,
 * app and project from the media item and only the url from the info. The metadata path fills only
 * the common fields.
 */
package app.stream;

import java.util.HashMap;

import app.media.model.MediaItem;
import app.settings2.RequestInfo;
import app.settings2.ViewInfo;
import report.BaseReport;
import report.CommonReport;
import report.EventReport;
import report.MediaReport;
import report.MetadataReport;
import report.Report;
import report.SegmentReport;
import report.SessionEntry;
import report.UsageReport;
import app.media.model2.ChangeEvent;
import app.media.model2.CustomEvent;
import app.media.model2.EventData;
import app.media.model2.HeartbeatEvent;
import app.media.model2.LiveEvent;
import app.media.model2.SessionEndEvent;
import app.media.model2.SessionStartEvent;

/**
 * Translates RequestInfo-Objects (subclasses of RequestInfo) to the matching Report-Object
 */
public class ReportMapper {

    /**
     * Shared by every map call; it supplies the ids, app details, language, origin and the allowed
     * parameter lists.
     */
    public MediaItem settings;

    public ReportMapper(MediaItem mediaItem) {
        this.settings = mediaItem;
    }

    /**
     * The first matching instanceof check wins; an info of none of these types yields null.
     */
    public Report toReport(RequestInfo info) {
        if (info instanceof LiveEvent) {
            return mapMedia((LiveEvent) info);
        } else if (info instanceof SessionStartEvent) {
            return mapStopUsage((SessionStartEvent) info);
        } else if (info instanceof SessionEndEvent) {
            return mapStartUsage((SessionEndEvent) info);
        } else if (info instanceof EventData){
            return mapEvent((EventData) info);
        } else if (info instanceof ChangeEvent){
            return mapSegment((ChangeEvent) info);
        } else if (info instanceof CustomEvent) {
            return mapMetadata((CustomEvent) info);
        } else if (info instanceof HeartbeatEvent) {
            return mapSession((HeartbeatEvent) info);
        }

        //should never get here
        return null;

    }

    /**
     * Fills the same report object it is given and returns it, so callers can cast the result back
     * to the concrete type they created.
     */
    public final BaseReport fillBaseFields(BaseReport report, ViewInfo viewInfo) {
        report = (BaseReport) fillCommonFields(report, viewInfo);

        report.setSegmentId(viewInfo.getSegmentId());
        // Number and start are stored as strings by concatenation; for example, segment number 3
        // becomes "3".
        report.setSegmentNumber(viewInfo.getSegmentNumber() + "");
        report.setSegmentStart(viewInfo.getSegmentStart() + "");
        report.setSegmentDuration(viewInfo.getSegmentDuration());
        report.setTimestamp(viewInfo.getTimestamp());

        return (BaseReport) report;
    }

    public final CommonReport fillCommonFields(CommonReport report, RequestInfo info) {
        report.setClientId(settings.getClientId());
        report.setUrl(info.getUrl());
        report.setDeviceId(settings.getDeviceId());
        report.setVersion(settings.getVersion());
        // The platform is a fixed value, unlike the other fields, which come from the media item
        // or the info.
        report.setPlatform("Android");
        report.setAppId(settings.getAppId());
        report.setProjectId(settings.getProjectId());

        return report;
    }

    public Report mapSession(HeartbeatEvent info) {
        SessionEntry report = new SessionEntry();
        report = (SessionEntry) fillBaseFields(report, info);
        return report;
    }

    public Report mapMetadata(CustomEvent info) {
        // Metadata reports get no segment fields or timestamp, only the common fields plus app
        // details and parameters.
        MetadataReport report = (MetadataReport) fillCommonFields(new MetadataReport(), info);
        report.setType(info.getType());
        report.setAppName(settings.getAppName());
        report.setAppVersion(settings.getAppVersion());
        report.setLanguage(settings.getLanguage());
        report.setOrigin(settings.getOrigin());
        HashMap<String, Object> userParams = new HashMap<>();
        // The parameters hold two entries: the event's own params under "userParams" and the media
        // item's allowed list under "allowedParams".
        userParams.put("userParams", info.getParams());
        userParams.put("allowedParams", settings.getAllowedMetadataParams());
        report.setParameters(userParams);

        return report;
    }

    public Report mapMedia(LiveEvent info) {
        MediaReport report = new MediaReport();
        report = (MediaReport) fillBaseFields(report, info);
        report.setMediaId(info.getMediaId());
        // Volume, screen and resolution from the content info must be non-null, since isEmpty is
        // called on them; an empty value is stored as an empty string.
        report.setVolume(info.getContentInfo().getVolume().isEmpty() ? "" : info.getContentInfo().getVolume());
        report.setScreen(info.getContentInfo().getScreen().isEmpty() ? "" : info.getContentInfo().getScreen());
        report.setResolution(!info.getContentInfo().getResolution().isEmpty() ? info.getContentInfo().getResolution() : "");
        report.setAppName(settings.getAppName());
        report.setAppVersion(settings.getAppVersion());
        report.setLanguage(settings.getLanguage());
        report.setOrigin(settings.getOrigin());
        report.setMode(info.getMode());
        report.setRefreshRate(info.getRefreshRate());
        HashMap<String, Object> userParams = new HashMap<>();
        userParams.put("userParams", info.getParams());
        userParams.put("allowedParams", settings.getAllowedMediaParams());
        report.setParameters(userParams);
        return report;
    }

    public Report mapSegment(ChangeEvent info) {
        SegmentReport report = new SegmentReport();
        report = (SegmentReport) fillBaseFields(report, info);
        report.setType(info.getType());

        return report;
    }

    public Report mapStartUsage(SessionEndEvent info) {
        UsageReport report = new UsageReport();
        report = (UsageReport) fillBaseFields(report, info);
        // Both usage mappings build a UsageReport. mapStartUsage, reached for a SessionEndEvent,
        // sets state "1", while mapStopUsage, reached for a SessionStartEvent, sets "0".
        report.setState("1");
        return report;
    }

    public Report mapStopUsage(SessionStartEvent info) {
        UsageReport report = new UsageReport();
        report = (UsageReport) fillBaseFields(report, info);
        report.setState("0");
        return report;
    }

    public Report mapEvent(EventData info) {
        EventReport report = new EventReport();
        report = (EventReport) fillBaseFields(report, info);
        report.setType(info.getType());
        return report;
    }
}
