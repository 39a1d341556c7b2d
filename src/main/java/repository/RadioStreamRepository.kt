/*
 * Names app.dao.RadioStreamDao as a repository for this package.
 */
package repository

typealias RadioStreamRepository = app.dao.RadioStreamDao
