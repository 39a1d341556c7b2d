/*
 * Names app.dao.SenOneConfigDao as a repository for this package.
 */
package repository

typealias SenOneConfigurationRepository = app.dao.SenOneConfigDao
