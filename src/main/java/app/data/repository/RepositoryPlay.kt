package app.data.repository

import app.baby.dao.PlayDao
import app.model.play.ModelPlay
import app.model.play.ModelPlayAndPhoto
import app.model.play.ModelPlayPhoto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 玩耍数据仓库，负责玩耍相关记录的增删改查及与照片的关联操作。
 *
 * 所有方法内部通过 [withContext] 指定 IO 调度器执行数据库操作，
 * 调用方无需关心线程切换，可在协程作用域中直接调用。
 *
 * @param daoPlay 玩耍数据访问对象。
 * @param ioDispatcher 数据库操作所使用的调度器，默认为 [Dispatchers.IO]。
 */
class RepositoryPlay(
    private val daoPlay: PlayDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * 根据 ID 删除指定玩耍记录。
     *
     * @param id 要删除的玩耍记录 ID。
     */
    suspend fun deletePlay(id: Long) {
        // Each method switches to ioDispatcher and returns only after the DAO call finishes, so
        // DAO exceptions reach the caller.
        withContext(ioDispatcher) {
            daoPlay.deletePlayById(id)
        }
    }

    /**
     * 删除指定的玩耍记录。
     *
     * @param plays 要删除的玩耍实体。
     */
    suspend fun deletePlay(plays: ModelPlay) {
        withContext(ioDispatcher) {
            // Only the play row is passed on; its photos are not removed here, so callers that
            // need both must also call deletePlayPhoto.
            daoPlay.deletePlay(plays)
        }
    }

    /**
     * 删除指定玩耍记录关联的全部照片。
     *
     * @param playId 玩耍记录的 ID，其下所有照片将被删除。
     */
    suspend fun deletePlayPhoto(playId: Long) {
        withContext(ioDispatcher) {
            // Removes every photo under playId in one call; the play record itself stays.
            daoPlay.deletePlayPhotos(playId)
        }
    }

    /**
     * 查询指定婴儿在指定时间范围内最近的玩耍记录。
     *
     * @param babyId 婴儿 ID。
     * @param startTime 查询时间范围开始时间（毫秒时间戳）。
     * @param endTime 查询时间范围结束时间（毫秒时间戳）。
     * @return 符合条件的玩耍实体，如不存在则返回 `null`。
     */
    suspend fun getLatestPlay(babyId: Long, startTime: Long, endTime: Long): ModelPlay? {
        return withContext(ioDispatcher) {
            // The range goes to the overlapping-record query; what counts as falling inside
            // startTime..endTime is set by that query.
            daoPlay.getLatestOverlappingPlay(babyId, startTime, endTime)
        }
    }

    /**
     * 获取指定婴儿最近一条玩耍记录。
     *
     * @param babyId 婴儿 ID。
     * @return 最近的玩耍实体，如不存在则返回 `null`。
     */
    suspend fun getLatestPlay(babyId: Long): ModelPlay? {
        return withContext(ioDispatcher) {
            daoPlay.getLatestPlayByBaby(babyId)
        }
    }

    /**
     * 获取数据库中最新一条玩耍记录的 ID。
     *
     * @return 最新玩耍记录的 ID，若无记录则返回 `null`。
     */
    suspend fun getLatestPlayId(): Long? {
        return withContext(ioDispatcher) {
            // No babyId filter here: the result is the latest ID across every baby's records.
            daoPlay.getLatestPlayId()
        }
    }

    /**
     * 根据 ID 查询玩耍记录及其关联的照片。
     *
     * @param id 玩耍记录的 ID。
     * @return 包含玩耍实体及其照片列表的关联对象，如不存在则返回 `null`。
     */
    suspend fun getPlay(id: Long): ModelPlayAndPhoto? {
        return withContext(ioDispatcher) {
            daoPlay.getPlayWithPhotosById(id)
        }
    }

    /**
     * 获取指定婴儿的全部玩耍记录列表，每条记录均包含关联的照片。
     *
     * @param babyId 婴儿 ID。
     * @return 玩耍及照片关联对象的列表。
     */
    suspend fun getPlayList(babyId: Long): List<ModelPlayAndPhoto> {
        return withContext(ioDispatcher) {
            daoPlay.getPlaysWithPhotosByBaby(babyId)
        }
    }

    /**
     * 获取指定婴儿在指定时间范围内的玩耍记录列表，用于统计分析。
     *
     * @param babyId 婴儿 ID。
     * @param startTime 查询时间范围的起始时间戳。
     * @param endTime 查询时间范围的结束时间戳。
     * @return 该时间范围内的玩耍实体列表。
     */
    suspend fun getPlayListForDataStatistics(babyId: Long, startTime: Long, endTime: Long) :List<ModelPlay> {
        return withContext(ioDispatcher) {
            daoPlay.getPlaysBetween(babyId, startTime, endTime)
        }
    }

    /**
     * 根据 ID 查询玩耍照片。
     *
     * @param id 查询所用的 ID。
     * @return 照片实体，如不存在则返回 `null`。
     */
    suspend fun getPlayPhoto(id: Long): ModelPlayPhoto? {
        return withContext(ioDispatcher) {
            // The id goes unchanged to getLatestPlayPhoto, so which photo comes back is decided by
            // that DAO query, not by this method's name.
            daoPlay.getLatestPlayPhoto(id)
        }
    }

    /**
     * 将玩耍记录插入数据库。
     *
     * @param plays 要插入的玩耍实体。
     */
    suspend fun insertPlay(plays: ModelPlay) {
        withContext(ioDispatcher) {
            daoPlay.insertPlay(plays)
        }
    }

    /**
     * 批量插入玩耍照片记录。
     *
     * @param photos 要插入的照片实体列表。
     */
    suspend fun insertPlayPhoto(photos: List<ModelPlayPhoto>) {
        withContext(ioDispatcher) {
            daoPlay.insertPlayPhotos(photos)
        }
    }

    /**
     * 更新已有的玩耍记录。
     *
     * @param plays 要更新的玩耍实体。
     */
    suspend fun updatePlay(plays: ModelPlay) {
        withContext(ioDispatcher) {
            daoPlay.updatePlay(plays)
        }
    }

    /**
     * 更新已有的玩耍照片记录。
     *
     * @param photo 要更新的照片实体。
     */
    suspend fun updatePlayPhoto(photo: ModelPlayPhoto) {
        withContext(ioDispatcher) {
            daoPlay.updatePlayPhoto(photo)
        }
    }
}
