/*
 * Jackson module applying the document mix-ins, so a category read from JSON takes its name from
 * "category" and its list from "documents", with each element mapped through the DocumentData
 * mix-in.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * This is the document category mapping module.
 */
public class DocumentCategoryMappingModule extends SimpleModule {
    @Override
    public void setupModule(SetupContext context) {
        super.setupModule(context);

        context.setMixInAnnotations(DocumentData.class, DocumentDataMixInAnnotation.class);

        context.setMixInAnnotations(DocumentCategory.class, DocumentCategoryMixInAnnotation.class);
    }
}
