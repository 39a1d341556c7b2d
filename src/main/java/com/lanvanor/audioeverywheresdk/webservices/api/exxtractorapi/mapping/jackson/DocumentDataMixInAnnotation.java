/*
 * Mix-in for DocumentData mapping "title", "url", "id" and "expirationDate" onto fields matched by
 * name; the constructor names the arguments of DocumentData's four-String constructor in that
 * order.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocumentDataMixInAnnotation {
    @JsonProperty("title")
    private String mDocumentName;

    @JsonProperty("url")
    private String mDocumentUrl;

    @JsonProperty("id")
    private String mDocumentId;

    /**
     * The expiration date stays the raw string from JSON; this mapping does no date parsing.
     */
    @JsonProperty("expirationDate")
    private String mDocumentExpirationDate;

    public DocumentDataMixInAnnotation(@JsonProperty("title") String documentName,
                                       @JsonProperty("url") String documentUrl,
                                       @JsonProperty("id") String documentId,
                                       @JsonProperty("expirationDate") String expirationDate) {
        mDocumentName = documentName;
        mDocumentUrl = documentUrl;
        mDocumentId = documentId;
        mDocumentExpirationDate = expirationDate;
    }
}
