/*
 * Mix-in for DocumentCategory that does not extend it, so its fields apply only while their names
 * match DocumentCategory's own field names; renaming a field there would silently drop its key.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DocumentCategoryMixInAnnotation {
    @JsonProperty("category")
    private String mCategoryName;

    @JsonProperty("documents")
    private List<DocumentData> mDocuments;

    /**
     * Names the arguments of DocumentCategory's (String, List) constructor.
     */
    public DocumentCategoryMixInAnnotation(@JsonProperty("category") String categoryName, @JsonProperty("documents") List<DocumentData> documents) {
        mCategoryName = categoryName;
        mDocuments = documents;
    }
}
