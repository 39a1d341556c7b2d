package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.webservices.WebService;

/**
 * Defines a web service that handles communicating with the backend to fetch document
 * categories.
 */
public interface DocumentCategoryWebService extends WebService {


}
